// Stand-in for WeChat SDK's ConstantsAPI (command types).
package com.tencent.mm.sdk.constants;

public interface ConstantsAPI {
    int COMMAND_PAY_BY_WX = 5;
}
