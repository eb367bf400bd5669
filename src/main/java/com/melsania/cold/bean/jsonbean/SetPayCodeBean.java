/*
 * Bundles the inputs for setting a pay password: two question-and-answer pairs, the new code
 * entered twice, a phone number and a verification code. Each is a plain field with direct
 * accessors and no checks.
 */
package com.melsania.cold.bean.jsonbean;

/**
 * Request of setPayCode: two security questions, the pay password twice, the phone and its SMS code.
 */
public class SetPayCodeBean {
    private FirstSecurityQBean firstSecurityQ;
    private SecondSecurityQBean secondSecurityQ;
    /**
     * payCode and confirmeCode are stored independently, and nothing in this bean compares them.
     * Both are held as ordinary Strings in memory.
     */
    private String payCode;
    private String confirmeCode;
    private String phone;
    /**
     * code is the verification code that goes with phone and is a separate field from payCode.
     */
    private String code;

    public FirstSecurityQBean getFirstSecurityQ() {
        return firstSecurityQ;
    }

    public void setFirstSecurityQ(FirstSecurityQBean firstSecurityQ) {
        this.firstSecurityQ = firstSecurityQ;
    }

    public SecondSecurityQBean getSecondSecurityQ() {
        return secondSecurityQ;
    }

    public void setSecondSecurityQ(SecondSecurityQBean secondSecurityQ) {
        this.secondSecurityQ = secondSecurityQ;
    }

    public String getPayCode() {
        return payCode;
    }

    public void setPayCode(String payCode) {
        this.payCode = payCode;
    }

    public String getConfirmeCode() {
        return confirmeCode;
    }

    public void setConfirmeCode(String confirmeCode) {
        this.confirmeCode = confirmeCode;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * FirstSecurityQBean and SecondSecurityQBean have the same two fields but are distinct
     * classes, so one pair cannot be assigned to the other's slot. A null answer is stored as is.
     */
    public static class FirstSecurityQBean {
        private String question;
        private String answer;

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }
    }

    public static class SecondSecurityQBean {
        private String question;
        private String answer;

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }
    }
}
