/*
 * Singleton that fetches the login user's profile through ApiClientBiz under the DoGetMyInfo key,
 * with no parameters. On success it copies phone, nickname, avatar and sex onto the login user
 * held by AppContext and saves it, leaving that user's other fields as they were. The listener's
 * onComplete runs first on both outcomes, followed by onGetUserDetail or onFail.
 */
package com.sylatia.hwt.net;

import android.app.Activity;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.sylatia.HaoConnect.results.UserResult;
import com.sylatia.hwt.AppContext;
import com.sylatia.hwt.bean.User;

public class UserApiClientBiz {

    public interface OnGetUserDetailListener {
        void onComplete();

        void onFail(HaoResult result);

        void onGetUserDetail(User user);
    }

    private static UserApiClientBiz instance;

    public static UserApiClientBiz getInstance() {
        if (instance == null) {
            instance = new UserApiClientBiz();
        }
        return instance;
    }

    public void getMyDetail(Activity mActivity, final OnGetUserDetailListener onGetUserDetailListener) {
        ApiClientBiz.getInstance().requestData(mActivity, "DoGetMyInfo", null, new HaoResultHttpResponseHandler() {
            @Override
            public void onSuccess(HaoResult haoResult) {

                if (onGetUserDetailListener != null) {
                    onGetUserDetailListener.onComplete();
                }

                // Assumes the result is a UserResult; a mismatch throws after onComplete has
                // fired, ApiClientBiz's wrapper only prints it, and onGetUserDetail is then never
                // called.
                User user = new User((UserResult) haoResult);
                if (user != null) {

                    User loginUser = AppContext.getInstance().getLoginUser();
                    loginUser.setPhone(user.getPhone());
                    loginUser.setNickName(user.getNickName());
                    loginUser.setAvator(user.getAvator());
                    loginUser.setSex(user.getSex());
                    AppContext.getInstance().saveLoginUser(loginUser);

                    if (onGetUserDetailListener != null) {
                        onGetUserDetailListener.onGetUserDetail(user);
                    }
                }
            }

            @Override
            public void onFail(HaoResult mResult) {
                if (onGetUserDetailListener != null) {
                    onGetUserDetailListener.onComplete();

                    onGetUserDetailListener.onFail(mResult);

                }
                // Base failure handling runs only after the listener has been told.
                super.onFail(mResult);
            }
        });
    }
}
