/*
 * Request parameters for a parking search: a coordinate pair, search keywords, a page size and a
 * timestamp, all supplied together by the single constructor.
 */
package com.dravirix.ihome.network.model.park.seacher;

public class ParkSercherRequest {

    private double x;
    private double y;
    private String keywords;
    private int page_size;
    /**
     * Set only by the constructor; the class has no getter or setter for it.
     */
    private String timestamp;

    public ParkSercherRequest(double x, double y, String keywords, int page_size, String timestamp) {
        this.x = x;
        this.y = y;
        this.keywords = keywords;
        this.page_size = page_size;
        this.timestamp = timestamp;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    /**
     * Accessor names use camel case while the field keeps page_size.
     */
    public int getPageSize() {
        return page_size;
    }

    public void setPageSize(int page_size) {
        this.page_size = page_size;
    }

    public double getX() {
        return x;
    }

    public void setX(double x) {
        this.x = x;
    }

    public double getY() {
        return y;
    }

    public void setY(double y) {
        this.y = y;
    }

}
