/*
 * Lets the user choose between two fixed API servers with a pair of radio buttons, and saves the
 * choice through AppContext. On creation the saved server, if any, sets which button is checked;
 * when nothing is saved yet, the main server is checked and saved as the default. Pressing the
 * change button saves a fresh APIServer for the checked button. It then shows a dialog whose
 * confirm action clears the login and exits the whole app, so the new server is used from the next
 * launch on.
 */
package com.sylatia.hwt.activity.common;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.sylatia.haoxilib.utils.AppManager;
import com.sylatia.haoxilib.utils.DialogHelper;
import com.sylatia.hwt.AppContext;
import com.sylatia.hwt.R;
import com.sylatia.hwt.activity.base.AppBaseActivity;
import com.sylatia.hwt.bean.APIServer;

/**
 * 更换服务器地址
 */
public class APIChangeActivity extends AppBaseActivity {

    private Button btn_change;

    private RadioButton rdo_Main;

    private RadioButton rdo_test;

    private TextView txt_server;

    private TextView txt_test_server;

    /**
     * Only finds the views that onCreate reads; btn_change is looked up later in onCreate.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.activity_apichange);

        rdo_Main = (RadioButton) findViewById(R.id.rdo_Main);
        rdo_test = (RadioButton) findViewById(R.id.rdo_test);
        txt_server = (TextView) findViewById(R.id.txt_server);
        txt_test_server = (TextView) findViewById(R.id.txt_test_server);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void addEvent() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The radio fields are read right after this call, so they must already be bound by
        // initView by this point.
        super.onCreate(savedInstanceState);

        APIServer bean = AppContext.getInstance().getAPI(
                getApplicationContext());
        if (bean != null) {
            // Id 1 means the main server; any other saved id checks the test button.
            if (bean.getCheckedId() == 1) {
                rdo_Main.setChecked(true);
                rdo_test.setChecked(false);
            } else {
                rdo_Main.setChecked(false);
                rdo_test.setChecked(true);
            }
        } else {
            rdo_Main.setChecked(true);
            rdo_test.setChecked(false);

            // With nothing saved yet, the main server is saved as the default, so later reads find
            // a bean.
            bean = new APIServer();
            bean.setCheckedId(1);
            bean.setBaseUrl("main-server.example");
            AppContext.getInstance().saveServer(bean);
        }

        txt_server.setText("main-server.example");
        txt_test_server.setText("test-server.example");

        btn_change = (Button) findViewById(R.id.btn_change);
        btn_change.setOnClickListener(changeClickListener);
    }

    private View.OnClickListener changeClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Id 1 goes with the main URL and id 2 with the test URL, matching the checks in
            // onCreate. If neither button is checked, nothing is saved, but the restart dialog is
            // still shown.
            if (rdo_Main.isChecked()) {
                APIServer bean = new APIServer();
                bean.setCheckedId(1);
                bean.setBaseUrl("main-server.example");
                AppContext.getInstance().saveServer(bean);
            } else if (rdo_test.isChecked()) {
                APIServer bean = new APIServer();
                bean.setCheckedId(2);
                bean.setBaseUrl("test-server.example");
                AppContext.getInstance().saveServer(bean);
            }
            DialogHelper.getMessageDialog(APIChangeActivity.this,
                    "服务器切换成功，需要重新启动App！", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The login is cleared before the exit, so the next start begins
                            // logged out on the new server.
                            AppContext.getInstance().clearLogin();
                            AppManager.getInstance().AppExit(
                                    getApplicationContext());
                        }
                    }).show();
        }
    };
}
