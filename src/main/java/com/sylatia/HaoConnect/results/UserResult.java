package com.sylatia.HaoConnect.results;

import com.sylatia.HaoConnect.HaoResult;

/**
 * Accessors for the user record that login and the detail call answer.
 */
public class UserResult extends HaoResult {
    public Object findId() {
        return find("id");
    }

    public Object findTelephone() {
        return find("telephone");
    }
}
