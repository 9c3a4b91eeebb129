/*
 * Takes only the resultStatus value out of a semicolon-separated result string. Other fields are
 * ignored, and a null or non-matching input leaves it null.
 */
package com.sylatia.hwt.bean;

/**
 * Alipay's pay result "resultStatus={9000};memo={...};result={...}". resultStatus 9000 is paid,
 * 8000 pending.
 */
public class PayResult {
    private String resultStatus;

    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String item : rawResult.split(";")) {
            if (item.startsWith("resultStatus={") && item.endsWith("}")) {
                // Strips the prefix and the closing brace, so "resultStatus={9000}" gives "9000".
                resultStatus = item.substring("resultStatus={".length(), item.length() - 1);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
