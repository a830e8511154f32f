/*
 * Plain holder for one question-and-answer pair; both strings start null and change only through
 * the setters.
 */
package com.dorteto.where.bean;

public class AboutLeTouBean {
    private String questiong;
    private String answer;

    public String getQuestiong() {
        return questiong;
    }

    public void setQuestiong(String questiong) {
        this.questiong = questiong;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
