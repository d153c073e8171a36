/*
 * Supplies WebFragment with the fixed ticket sales page returned from getUrl.
 */
package com.nordavex.leinster.fragment;

public class TicketsFragment extends WebFragment {

    public String getUrl() {
        return "http://m.ticketmaster.ie/Leinster-Rugby-tickets/artist/33312?tm_link=edp_Artist_Image";
    }
}
