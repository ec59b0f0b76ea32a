package com.mimevio.meakanu.ui.plant;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mimevio.meakanu.AppTestSupport;
import com.mimevio.meakanu.R;

import stubs.StubServer;

/** Small steps the plant-tab and detail tests share. */
public final class PlantScreens {

    private PlantScreens() {
    }

    /** Starts a stand-in server on the port AppTestSupport.pointAtClosedPort() chose, so it answers now. */
    public static StubServer answerOnClosedPort() {
        String url = System.getProperty("meakanu.trefle.url");
        return StubServer.start(Integer.parseInt(url.replaceAll(".*:(\\d+)/$", "$1")));
    }

    /** Waits until the visible list holds count plants (and shows its first rows), then returns row 0. */
    public static View firstRow(RecyclerView list, int count) {
        AppTestSupport.waitUntil(() -> list.getVisibility() == View.VISIBLE && list.getAdapter() != null
                && list.getAdapter().getItemCount() == count && list.getChildCount() > 0);
        return list.getChildAt(0);
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Clicks the toolbar's navigation (up) button. */
    public static void clickUp(ViewGroup toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no up button");
    }
}
