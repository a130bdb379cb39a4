/*
 * Holds one post or offer record: integer postid, isset and sid, plus text for heading, message,
 * message image, from, to, areas, area ids and special. The only constructor takes all eleven
 * values in a fixed order; each can then be changed through setters, and toString prints every
 * field. Values are stored as given with no checks, so keeping areas and areaids in step is left
 * to callers.
 */
package com.sylaren.Pojo.PostOfferPackage;

public class PostOffer {

   /**
    * Package-private, so code in the same package can read and write these directly without the
    * setters.
    */
   int postid,isset,sid;
   String heading,message,messageimg,from,to,areas,areaids,special;

    /**
     * Order matters because many neighbours share a type: the three ints and the eight strings can
     * be swapped by mistake and still compile.
     */
    public PostOffer(int postid, int isset, int sid, String heading, String message, String messageimg, String from, String to, String areas, String areaids,String special) {
        this.postid = postid;
        this.isset = isset;
        this.sid = sid;
        this.heading = heading;
        this.message = message;
        this.messageimg = messageimg;
        this.from = from;
        this.to = to;
        this.areas = areas;
        this.areaids = areaids;
        this.special = special;
    }

    public String getMessageimg() {
        return messageimg;
    }

    public void setMessageimg(String messageimg) {
        this.messageimg = messageimg;
    }

    public String getSpecial() {
        return special;
    }

    public void setSpecial(String special) {
        this.special = special;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public String getAreaids() {
        return areaids;
    }

    public void setAreaids(String areaids) {
        this.areaids = areaids;
    }

    public int getPostid() {
        return postid;
    }

    public void setPostid(int postid) {
        this.postid = postid;
    }

    public int getIsset() {
        return isset;
    }

    public void setIsset(int isset) {
        this.isset = isset;
    }

    public String getHeading() {
        return heading;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getAreas() {
        return areas;
    }

    public void setAreas(String areas) {
        this.areas = areas;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and ints are not, so a null string prints as
        // 'null'.
        return "PostOffer{" +
                "postid=" + postid +
                ", isset=" + isset +
                ", sid=" + sid +
                ", heading='" + heading + '\'' +
                ", message='" + message + '\'' +
                ", messageimg='" + messageimg + '\'' +
                ", from='" + from + '\'' +
                ", to='" + to + '\'' +
                ", areas='" + areas + '\'' +
                ", areaids='" + areaids + '\'' +
                ", special='" + special + '\'' +
                '}';
    }
}
