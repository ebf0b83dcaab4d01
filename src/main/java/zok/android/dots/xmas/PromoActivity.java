/*
 * Shows a full-screen promotion whose background, preference key and package names come from a
 * subclass. "Later" just closes it. "No" writes false under the subclass key so isShowable then
 * returns false. "Yes" writes the same flag and opens the store page for the free package. The
 * back key is swallowed, so only these three buttons close the page.
 */
package zok.android.dots.xmas;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

public abstract class PromoActivity extends BaseActivity
{
    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        // Window features must be requested before any content is set.
        requestWindowFeature( Window.FEATURE_NO_TITLE );
        super.onCreate( savedInstanceState );
        setContentView( R.layout.promo );

        // Final so the button listeners below can capture it.
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences( getBaseContext() );

        findViewById( R.id.root ).setBackgroundResource( getBackgroundResource() );

        // Later button
        findViewById( R.id.later_button ).setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick( View v )
            {
                finish();
            }
        } );

        // No button
        findViewById( R.id.no_button ).setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick( View v )
            {
                doNotShowAgain( prefs );
                finish();
            }
        } );

        // Yes button
        findViewById( R.id.yes_button ).setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick( View v )
            {
                doNotShowAgain( prefs );

                openStorePage( getFreeAppPackageName() );
                finish();
            }
        } );
    }

    @Override
    public boolean onKeyDown( int keyCode, KeyEvent event )
    {
        // Returning true for Back consumes the key; other keys get the default handling.
        return ( keyCode == KeyEvent.KEYCODE_BACK ) || super.onKeyDown( keyCode, event );
    }

    protected abstract int getBackgroundResource();
    protected abstract String getEventPrefix();
    protected abstract String getPreferenceKey();
    public abstract String getPaidAppPackageName();
    public abstract String getFreeAppPackageName();

    public boolean isShowable( SharedPreferences prefs )
    {
        // Defaults to true, so the page counts as showable until No or Yes is pressed.
        return prefs.getBoolean( getPreferenceKey(), true );
    }

    private void doNotShowAgain( SharedPreferences prefs )
    {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean( getPreferenceKey(), false );
        // Written synchronously, so the flag is stored before the activity finishes.
        editor.commit();
    }
}
