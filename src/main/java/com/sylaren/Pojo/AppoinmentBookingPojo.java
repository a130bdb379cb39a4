package com.sylaren.Pojo;

// the time slots of a day and the slots already booked
public class AppoinmentBookingPojo {

    public static class TimeList {
        private String time;

        public String getTime() {
            return time;
        }
    }

    public static class BookedDates {
        private String bookingTime;

        public String getBookingTime() {
            return bookingTime;
        }
    }
}
