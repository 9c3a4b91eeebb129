/*
 * Singleton that checks for a newer app version through ApiClientBiz under the DoUpdateVersion key
 * and may show an update dialog. requestVersion asks for a single record, takes the first entry
 * under results, and compares its version and compatible version with the installed version name
 * through compareVersion. With validateActionType true it shows a custom dialog whose buttons
 * depend on the record's action type and stays silent when no update applies; with false it shows
 * a plain update dialog or a toast. Button choices are stored under the update_version key, and
 * the update buttons pass the record's action value to ActivityHelper.startSystemWebUrl.
 */
package com.sylatia.hwt.net;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.sylatia.HaoConnect.results.VersionControlResult;
import com.sylatia.haoxilib.ui.materialdialog.MaterialDialog;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.hwt.AppContext;
import com.sylatia.hwt.R;
import com.sylatia.hwt.config.Config;
import com.sylatia.hwt.utils.ActivityHelper;
import com.sylatia.hwt.utils.Storage;
import com.sylatia.hwt.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class VersionApiClientBiz {
    private static VersionApiClientBiz instance;

    public static VersionApiClientBiz getInstance() {
        if (instance == null) {
            instance = new VersionApiClientBiz();
        }
        return instance;
    }

    /**
     * Callback pair for requestVersion; onComplete fires on success and on failure, and on success
     * before any dialog work.
     */
    public interface OnRequestCompleteListener {

        public void onComplete(HaoResult haoResult);

        public void onFail(HaoResult haoResult);

    }

    /**
     * onComplete runs before the result is parsed, so it says nothing about whether a dialog
     * appears. Parsing or dialog errors thrown inside onSuccess are caught and printed by
     * ApiClientBiz's wrapper.
     */
    public void requestVersion(final Activity mActivity, final boolean validateActionType, final OnRequestCompleteListener onRequestCompleteListener) {

        Map<String, Object> params = new HashMap<>();
        // Page 1 with size 1 asks for a single version record, which is then read as list.get(0).
        params.put("page", 1);
        params.put("size", 1);

        params.put("platform", 3);

        ApiClientBiz.getInstance().requestData(mActivity, "DoUpdateVersion", params, new HaoResultHttpResponseHandler() {
            @Override
            public void onSuccess(HaoResult haoResult) {

                if (onRequestCompleteListener != null) {
                    onRequestCompleteListener.onComplete(haoResult);
                }

                if (haoResult != null) {
                    // A missing or empty list counts as no version; only the first entry is used.
                    ArrayList<Object> list = haoResult.findAsList("results>");

                    if (list != null && list.size() > 0) {
                        VersionControlResult item = (VersionControlResult) list.get(0);

                        if (item != null) {

                            boolean showVersion = false;

                            // versions are compared part by part with compareVersion, so "1.10"
                            // counts above "1.9"
                            String currentVersion = StringUtils.toString(item.findVersion());
                            // a compatible version of 0 or none turns off the minimum-version checks
                            // below
                            String compatibleVersion = StringUtils.toString(item.findCompatibleVersion());
                            String title = StringUtils.toString(item.findTitle());
                            // An empty title falls back to the version_title string resource.
                            if (StringUtils.isEmpty(title))
                                title = mActivity.getResources().getString(R.string.version_title);
                            final String description = StringUtils.toString(item.findContent());

                            // actionType picks the custom dialog's buttons; actionValue is what
                            // the update buttons pass to startSystemWebUrl.
                            final int actionType = StringUtils.toInt(item.findActionType());

                            final String actionValue = StringUtils.toString(item.findActionValue());

                            // Custom layout path: outside taps do not close the dialog and its
                            // stock buttons are removed, leaving the layout's three buttons.
                            if (validateActionType) {
                                View contentView = mActivity.getLayoutInflater().inflate(R.layout.layout_version, null);
                                final MaterialDialog materialDialog = UIHelper.showMaterialDialog(mActivity, title, contentView);
                                materialDialog.setPositiveButton(null);
                                materialDialog.setNegativeButton(null);
                                materialDialog.setCanceledOnTouchOutside(false);
                                materialDialog.setButtonLayoutVisible(false);

                                Button btn_ignore = contentView.findViewById(R.id.btn_ignore);
                                Button btn_asked = contentView.findViewById(R.id.btn_asked);
                                Button btn_force = contentView.findViewById(R.id.btn_force);
                                TextView tv_content = contentView.findViewById(R.id.tv_content);
                                tv_content.setText(description);

                                btn_ignore.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        materialDialog.dismiss();
                                        // Ignore and btn_asked differ only in the value stored
                                        // under update_version: false here, true there.
                                        Storage.saveBoolean("update_version", false);
                                    }
                                });

                                btn_asked.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        materialDialog.dismiss();
                                        Storage.saveBoolean("update_version", true);
                                    }
                                });

                                btn_force.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The force button does not dismiss the dialog, so it
                                        // stays up after startSystemWebUrl is called.
                                        Storage.saveBoolean("update_version", true);
                                        ActivityHelper.startSystemWebUrl(mActivity, actionValue);
                                    }
                                });


                                // Installed version name, checked against both the record's
                                // version and its compatible version.
                                String myversion = StringUtils.toString(AppContext.getInstance().getVersionName());
                                if (compareVersion(currentVersion, myversion) > 0) {

                                    // All three buttons are hidden first so only those the action
                                    // type allows come back; an action type matching none of the
                                    // three leaves every button hidden while the dialog still
                                    // appears.
                                    btn_ignore.setVisibility(View.GONE);
                                    btn_asked.setVisibility(View.GONE);
                                    btn_force.setVisibility(View.GONE);

                                    // 101: forced update, 102: optional update, 103: update may be ignored
                                    if (actionType == Config.VERSION_ACTION_TYPE_FORCE) {
                                        btn_force.setVisibility(View.VISIBLE);
                                    } else if (actionType == Config.VERSION_ACTION_TYPE_ASKED) {
                                        btn_asked.setVisibility(View.VISIBLE);
                                        btn_force.setVisibility(View.VISIBLE);
                                    } else if (actionType == Config.VERSION_ACTION_TYPE_IGNORE) {
                                        btn_ignore.setVisibility(View.VISIBLE);
                                        btn_asked.setVisibility(View.VISIBLE);
                                        btn_force.setVisibility(View.VISIBLE);
                                    }
                                    showVersion = true;
                                }

                                // An installed version below a nonzero compatible version removes
                                // ignore and asked, leaving force with whatever visibility it
                                // already has; e.g. compatible 2.1 against installed 2.0 gives 2 -
                                // 2 = 0, then 1 - 0 = 1 > 0. This also shows the dialog when the
                                // record's own version is not newer.
                                if (compareVersion(compatibleVersion, "0") != 0 && compareVersion(compatibleVersion, myversion) > 0) {
                                    btn_ignore.setVisibility(View.GONE);
                                    btn_asked.setVisibility(View.GONE);
                                    showVersion = true;
                                }


                                // With validateActionType true, nothing is shown or toasted when
                                // neither check applies.
                                if (showVersion) {
                                    materialDialog.show();
                                }
                            } else {
                                // Plain dialog path: one update button and a cancel button, with
                                // the same two version checks deciding whether it appears.
                                final MaterialDialog materialDialog = new MaterialDialog(mActivity);
                                materialDialog.setPositiveButton("立即更新", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        materialDialog.dismiss();
                                        Storage.saveBoolean("update_version", true);
                                        // Unlike the force button, this one dismisses the dialog
                                        // before startSystemWebUrl is called.
                                        ActivityHelper.startSystemWebUrl(mActivity, actionValue);
                                    }
                                });

                                materialDialog.setNegativeButton(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        materialDialog.dismiss();
                                    }
                                });

                                materialDialog.setTitle(title);
                                materialDialog.setMessage(description, 3);

                                String myversion = StringUtils.toString(AppContext.getInstance().getVersionName());

                                if (compareVersion(currentVersion, myversion) > 0) {
                                    showVersion = true;
                                }

                                if (compareVersion(compatibleVersion, "0") != 0 && compareVersion(compatibleVersion, myversion) > 0) {
                                    showVersion = true;
                                }

                                if (showVersion) {
                                    materialDialog.show();
                                } else {
                                    // Only this path tells the user the installed version is
                                    // already the latest.
                                    ToastUtils.toast(R.string.latest_version);
                                }
                            }
                        }
                    } else {
                        // A missing record is reported only when validateActionType is false.
                        if (!validateActionType) {
                            ToastUtils.toast(R.string.no_version);
                        }
                    }
                } else {
                    // A null result is treated the same as an empty list.
                    if (!validateActionType) {
                        ToastUtils.toast(R.string.no_version);
                    }
                }

            }

            @Override
            public void onFail(HaoResult haoResult) {

                // On failure the listener gets onComplete then onFail, and no dialog or toast is
                // shown.
                if (onRequestCompleteListener != null) {
                    onRequestCompleteListener.onComplete(haoResult);

                    onRequestCompleteListener.onFail(haoResult);
                }
            }
        });

    }

    /**
     * compares dot-separated version names part by part as numbers, a missing part counting as 0:
     * "1.10" is above "1.9" and "1.0.1" above "1.0"
     */
    private static int compareVersion(String a, String b) {
        // Splits on literal dots and returns the first nonzero part difference, not just its sign:
        // "2.5" against "2.3" returns 2, and "1.2" against "1.2.0" returns 0.
        String[] as = a.split("\\."), bs = b.split("\\.");
        for (int i = 0; i < Math.max(as.length, bs.length); i++) {
            int diff = StringUtils.toInt(i < as.length ? as[i] : "0") - StringUtils.toInt(i < bs.length ? bs[i] : "0");
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

}
