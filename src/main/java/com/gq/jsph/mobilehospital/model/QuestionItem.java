/*
 * Mutable question-and-answer pair with getters and setters; both fields stay null until they are
 * set.
 */
package com.gq.jsph.mobilehospital.model;

/**
 * 常见问题：问题和回答
 */
public class QuestionItem {
	private String title;
	private String answer;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}
}
