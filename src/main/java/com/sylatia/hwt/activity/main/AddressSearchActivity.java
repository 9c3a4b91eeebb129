/*
 * Address search screen: it shows a search field, hosts an AddressSearchFragment in the
 * realtabcontent container and broadcasts each submitted query. When the keyboard's search action
 * or Enter is pressed on non-blank text, that text goes into a Message with what=1, sent through
 * GlobalEventBus under the ChargeStationEvent class name. The right button closes the screen with
 * a slide-out animation. addEvent relies on initView having bound et_search.
 */
package com.sylatia.hwt.activity.main;

import android.os.Message;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylatia.haoxilib.activity.BaseFragmentActivity;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.hwt.R;
import com.sylatia.hwt.activity.fragement.AddressSearchFragment;
import com.sylatia.hwt.event.ChargeStationEvent;
import com.sylatia.hwt.event.GlobalEventBus;

/**
 *
 * 地址搜索界面
 */
public class AddressSearchActivity extends BaseFragmentActivity {

    @BindView(R.id.et_search)
    EditText et_search;

    @OnClick(R.id.btn_right)
    public void close(){
        finish();
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_right);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_address_search;
    }

    @Override
    protected int getFragmentContentId() {
        return R.id.realtabcontent;
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_address_search);
        ButterKnife.bind(this);
    }

    @Override
    protected void addEvent() {
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A null event means the action came from the keyboard's action button, so only
                // actionId is checked then. Returning false leaves other actions to default
                // handling.
                if (!StringUtils.isEmpty(et_search.getText().toString()) && ((actionId == EditorInfo.IME_ACTION_SEARCH) || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
                    //搜索功能在此处理
                    if((""+et_search.getText()).trim().length()==0){
                        return true;
                    }
                    Message msg = new Message();
                    msg.what= 1;
                    msg.obj=et_search.getText().toString();
                    GlobalEventBus.sendMessage(msg, ChargeStationEvent.class.getName());
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        addFragment(new AddressSearchFragment());
    }

}
