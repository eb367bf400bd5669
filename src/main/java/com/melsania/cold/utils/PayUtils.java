package com.melsania.cold.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Reading the answers of the Alipay SDK.
 */
public class PayUtils {

    /**
     * The outcome of PayTask.payV2 as the screens pass it: String.valueOf of the returned map,
     * e.g. "{resultStatus=6001, result=, memo=操作已经取消。}" (keys in any order). resultStatus
     * "9000" means paid.
     */
    public static class PayResult {
        private static final String[] KEYS = {"resultStatus", "result", "memo"};

        private String resultStatus;
        private String result;
        private String memo;

        public PayResult(String rawResult) {
            if (rawResult == null) {
                return;
            }
            String raw = rawResult.trim();
            if (raw.startsWith("{") && raw.endsWith("}")) {
                raw = raw.substring(1, raw.length() - 1);
            }
            // where each "key=" starts (at the start or after ", "); a value runs to the next one
            List<int[]> starts = new ArrayList<>();
            for (int k = 0; k < KEYS.length; k++) {
                String key = KEYS[k] + "=";
                int at = raw.startsWith(key) ? 0 : raw.indexOf(", " + key);
                if (at > 0) {
                    at += 2;
                }
                if (at >= 0) {
                    starts.add(new int[]{at, k});
                }
            }
            for (int[] s : starts) {
                int end = raw.length();
                for (int[] o : starts) {
                    if (o[0] > s[0] && o[0] - 2 < end) {
                        end = o[0] - 2;
                    }
                }
                String value = raw.substring(s[0] + KEYS[s[1]].length() + 1, end);
                if (s[1] == 0) {
                    resultStatus = value;
                } else if (s[1] == 1) {
                    result = value;
                } else {
                    memo = value;
                }
            }
        }

        public String getResultStatus() {
            return resultStatus;
        }

        public String getResult() {
            return result;
        }

        public String getMemo() {
            return memo;
        }

        @Override
        public String toString() {
            return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
        }
    }

    /**
     * The outcome of an Alipay authorisation (AuthTask.authV2): the map's resultStatus, and the
     * result_code read from its result ("success=true&result_code=200&auth_code=..."). With
     * removeBrackets the quotes around the values are dropped.
     */
    public static class AuthResult {
        private String resultStatus;
        private String resultCode;

        public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
            if (rawResult == null) {
                return;
            }
            resultStatus = rawResult.get("resultStatus");
            String result = rawResult.get("result");
            if (result == null) {
                return;
            }
            for (String pair : result.split("&")) {
                if (pair.startsWith("result_code=")) {
                    resultCode = pair.substring("result_code=".length());
                    if (removeBrackets && resultCode.startsWith("\"") && resultCode.endsWith("\"") && resultCode.length() > 1) {
                        resultCode = resultCode.substring(1, resultCode.length() - 1);
                    }
                }
            }
        }

        public String getResultStatus() {
            return resultStatus;
        }

        public String getResultCode() {
            return resultCode;
        }
    }
}
