/*
 * Shows the settings screen and enables the sequence setting only while the caption choice is
 * "numbers", the only caption strategy that reads it.
 */
package zok.android.dots.xmas;

import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;

public class PreferencesActivity extends PreferenceActivity implements Preference.OnPreferenceChangeListener
{
    private ListPreference mCaption;
    private Preference mSequence;

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        addPreferencesFromResource( R.xml.preferences );

        mCaption = ( ListPreference ) findPreference( "caption" );
        mCaption.setOnPreferenceChangeListener( this );
        mSequence = findPreference( "sequence" );
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Resyncs with the stored caption, because the listener only fires on changes made here.
        updateSequence( mCaption.getValue() );
    }

    public boolean onPreferenceChange( Preference preference, Object newValue )
    {
        // The listener runs before the new value is stored, so newValue is used instead of the
        // preference; returning true accepts the change.
        updateSequence( newValue );
        return true;
    }

    private void updateSequence( Object value )
    {
        mSequence.setEnabled( value.equals( "numbers" ) );
    }
}
