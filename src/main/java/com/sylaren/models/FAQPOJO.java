/*
 * Holds one question and its answer as plain strings, which are read and replaced through getters
 * and setters with no checks.
 */
package com.sylaren.models;

public class FAQPOJO {
    String Question;

    public String getQuestion() {
        return Question;
    }

    public void setQuestion(String question) {
        Question = question;
    }

    public String getAnswer() {
        return Answer;
    }

    public void setAnswer(String answer) {
        Answer = answer;
    }

    String Answer;
}
