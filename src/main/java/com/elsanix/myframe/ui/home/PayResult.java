/*
 * Reads resultStatus from a semicolon-separated result string, keeping the text between the first
 * { and the last } of that part: resultStatus={x};memo={} gives x. With no such part the status
 * stays null.
 */
package com.elsanix.myframe.ui.home;

/**
 * Alipay's result text "resultStatus={..};result={..};memo={..}"; only the status is read.
 */
public class PayResult {
    private String resultStatus;

    public PayResult(String rawResult) {
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus=")) {
                resultStatus = part.substring(part.indexOf("{") + 1, part.lastIndexOf("}"));
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
