/*
 * Supplies WebFragment with the fixed video channel page returned from getUrl.
 */
package com.nordavex.leinster.fragment;

public class VideoFragment extends WebFragment {

    public String getUrl() {
        return "https://www.youtube.com/user/LeinsterrugbyTV";
    }
}
