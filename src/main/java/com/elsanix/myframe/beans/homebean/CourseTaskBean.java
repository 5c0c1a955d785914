/*
 * Models a course-task payload. DataBean carries text fields such as title, state, time and
 * closeDay, one CourseEvaluationBean, and lists of CourseRemindBean, RouteEvaluationBean and
 * SpotsBean entries. SpotsBean nests its own list of TaskBean entries, which gives a three-level
 * path from data to spots to task. Every field is a String or a list with only a getter, so values
 * such as score or isfinish are read as text and must be parsed wherever numbers or flags are
 * needed.
 */
package com.elsanix.myframe.beans.homebean;

import java.util.List;

public class CourseTaskBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String closeDay;
        private CourseEvaluationBean courseEvaluation;
        private List<CourseRemindBean> courseRemind;
        private String img;
        private String prompt;
        private List<RouteEvaluationBean> routeEvaluation;
        /**
         * Each spots entry carries its own task list, so reaching one TaskBean means indexing both
         * lists. For example, getSpots().get(0).getTask().get(1) is the second task of the first
         * entry, and either list may be null.
         */
        private List<SpotsBean> spots;
        private String state;
        private String time;
        private String title;

        public String getCloseDay() {
            return closeDay;
        }

        public CourseEvaluationBean getCourseEvaluation() {
            return courseEvaluation;
        }

        public List<CourseRemindBean> getCourseRemind() {
            return courseRemind;
        }

        public String getImg() {
            return img;
        }

        public String getPrompt() {
            return prompt;
        }

        public List<RouteEvaluationBean> getRouteEvaluation() {
            return routeEvaluation;
        }

        public List<SpotsBean> getSpots() {
            return spots;
        }

        public String getState() {
            return state;
        }

        public String getTime() {
            return time;
        }

        public String getTitle() {
            return title;
        }

        public static class CourseEvaluationBean {
            private String comment;
            private String degree;
            /**
             * score is text, so a caller comparing scores must parse it first, and parsing a null
             * or non-numeric value throws NumberFormatException.
             */
            private String score;

            public String getComment() {
                return comment;
            }

            public String getDegree() {
                return degree;
            }

            public String getScore() {
                return score;
            }
        }

        public static class CourseRemindBean {
            /**
             * isfinish is a String, not a boolean, so a finished check compares text rather than
             * testing a flag.
             */
            private String isfinish;
            private String spotsId;
            private String task;
            private String time;
            private String tripId;

            public String getIsfinish() {
                return isfinish;
            }

            public String getSpotsId() {
                return spotsId;
            }

            public String getTask() {
                return task;
            }

            public String getTime() {
                return time;
            }

            public String getTripId() {
                return tripId;
            }
        }

        public static class RouteEvaluationBean {
            private String score;
            /**
             * tags arrives as a single String, not a list, and nothing in this class splits it
             * into separate tags.
             */
            private String tags;
            private String type;

            public String getScore() {
                return score;
            }

            public String getTags() {
                return tags;
            }

            public String getType() {
                return type;
            }
        }

        public static class SpotsBean {
            private String days;
            private List<TaskBean> task;
            private String tripId;

            public String getDays() {
                return days;
            }

            public List<TaskBean> getTask() {
                return task;
            }

            public String getTripId() {
                return tripId;
            }

            public static class TaskBean {
                private String spotsComplete;
                private String spotsId;
                private String spotsName;

                public String getSpotsComplete() {
                    return spotsComplete;
                }

                public String getSpotsId() {
                    return spotsId;
                }

                public String getSpotsName() {
                    return spotsName;
                }
            }
        }
    }
}
