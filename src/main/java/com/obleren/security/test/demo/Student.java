/*
 * Plain bean for the demo messages; the security tests send it with stno and student_id named as
 * the properties to protect, and they expect all three fields back unchanged.
 */
package com.obleren.security.test.demo;

/**
 * 演示用学生信息
 */
public class Student {

	private String student_id;

	private String stname;

	private String stno;

	public String getStudent_id() {
		return student_id;
	}

	public void setStudent_id(String student_id) {
		this.student_id = student_id;
	}

	public String getStname() {
		return stname;
	}

	public void setStname(String stname) {
		this.stname = stname;
	}

	public String getStno() {
		return stno;
	}

	public void setStno(String stno) {
		this.stno = stno;
	}
}
