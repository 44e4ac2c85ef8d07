// Stand-in for the ad network's banner view (ad services are not rebuilt here): a plain view that
// counts its refreshes and shows the count.
package com.google.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

public class AdView extends TextView {
	public int adsLoaded;

	public AdView(Context context) {
		super(context);
		setBackgroundColor(Color.DKGRAY);
		setTextColor(Color.WHITE);
		loadAd();
	}

	public void loadAd() {
		adsLoaded++;
		setText("Ad " + adsLoaded);
	}
}
