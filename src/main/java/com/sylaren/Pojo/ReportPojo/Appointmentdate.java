/*
 * Wraps a single appointment date string, set at construction and changeable by its setter.
 */
package com.sylaren.Pojo.ReportPojo;

public class Appointmentdate {
	private String appointmentdate;

	public Appointmentdate(String appointmentdate) {
		this.appointmentdate = appointmentdate;
	}

	public String getAppointmentdate() {
		return appointmentdate;
	}

	public void setAppointmentdate(String appointmentdate) {
		this.appointmentdate = appointmentdate;
	}

	@Override
	public String toString() {
		// The label reads ClassPojo instead of the class name, so log lines do not show
		// Appointmentdate.
		return "ClassPojo [appointmentdate = " + appointmentdate + "]";
	}
}
