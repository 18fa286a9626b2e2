/*
 * Shows a full-screen web view seeded with a splash HTML string, plus a banner asker tied to the
 * activity lifecycle. onCreate builds both. onResume starts the asker, while onPause and the exit
 * menu item stop it. The web view's state goes into the saved-instance bundle and is restored when
 * the activity is recreated.
 */
package com.elnetix;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;

import ru.wapstart.plus1.sdk.Plus1BannerAsker;
import ru.wapstart.plus1.sdk.Plus1BannerRequest;
import ru.wapstart.plus1.sdk.Plus1BannerView;

public class ElnetixActivity extends Activity { 
		Menu myMenu;
	    private Plus1BannerAsker asker;
	private WebView 	wv;  
    /** Called when the activity is first created. */ 
    @Override 
    public void onCreate(Bundle savedInstanceState) { 
        super.onCreate(savedInstanceState); 
        
        // Must come before setContentView, since Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.main); 
        wv = findViewById(R.id.wv); 
        WebSettings webSettings = wv.getSettings(); 
        webSettings.setUseWideViewPort(true); 
        webSettings.setSupportMultipleWindows(false);
        webSettings.setTextSize(WebSettings.TextSize.SMALLER);
        // The splash loads first; on recreation restoreState below replaces it with the saved
        // history.
        wv.loadDataWithBaseURL("", getString(R.string.splash), "text/html", "utf-8", null);
        if(savedInstanceState != null) {
            wv.restoreState(savedInstanceState); 
        }
        final Plus1BannerView bannerView = findViewById(R.id.plus1BannerView);
        // Created but not started here; onResume, which follows onCreate, calls start.
        asker = new Plus1BannerAsker(Plus1BannerRequest.create().setApplicationId(5875), bannerView.enableAnimationFromTop().enableCloseButton()).setTimeout(5);         
        
    }
    @Override 
    public boolean onCreateOptionsMenu(Menu menu) { 
        myMenu = menu;

        // The item id Menu.FIRST is the value matched in onOptionsItemSelected.
        menu.add(1, Menu.FIRST, Menu.FIRST, getString(R.string.exit)).setIcon(R.drawable.ic_menu_quit); 
        
        return true; 
    } 
    @Override 
    public boolean onOptionsItemSelected(MenuItem item) { 
        switch (item.getItemId()) { 
                case Menu.FIRST:
                        // Stops the asker before finishing; onPause, which runs as the activity
                        // finishes, calls stop again.
                        asker.stop();
                        finish();
                        break; 
        } 
        // Returns true for every item, including ids not matched above.
        return true; 
    } 
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the web view's history into the same bundle that onCreate passes to restoreState.
        wv.saveState(outState);
    }
    @Override
    protected void onResume() {
        super.onResume();
        
        asker.start();
    }
     
    @Override
    protected void onPause() {
        super.onPause();
        asker.stop();
    }
    
}
