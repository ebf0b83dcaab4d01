/*
 * Builds the more-games list in code rather than from the layout. Each row of GAMES becomes a
 * tappable item holding an icon beside a title and description, and each item is followed by a
 * thin separator, all appended to the layout's root group. Tapping an item passes its package name
 * to openStorePage, which does nothing when no store app is installed.
 */
package zok.android.dots.xmas;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Lists the other apps that the promo screens name. A tap on one opens its store page, as the
 * promo screen's Yes does.
 */
public class MoreGamesActivity extends BaseActivity
{
    /**
     * Each row is {package name, drawable id, title, description}, and onCreate casts the cells in
     * that order, so a row with a wrong type fails with ClassCastException when the screen opens.
     * Row order is screen order; the test expects the math game to be the third item.
     */
    private static final Object[][] GAMES = {
            { DotsPromoActivity.FREE_PACKAGE_NAME, R.drawable.kids_connect_the_dots_icon,
                    "Connect the Dots", "Connect the dots and see the picture appear" },
            { ShapesPromoActivity.FREE_PACKAGE_NAME, R.drawable.kids_shapes_icon,
                    "Shapes", "Learn circles, squares, triangles and more" },
            { MathPromoActivity.FREE_PACKAGE_NAME, R.drawable.kids_numbers_and_math_icon,
                    "Numbers and Math", "Count, add and subtract with friendly pictures" },
            { LettersPromoActivity.FREE_PACKAGE_NAME, R.drawable.kids_abc_letters_icon,
                    "ABC Letters", "Meet the letters of the alphabet" },
            { ProfessionsPromoActivity.FREE_PACKAGE_NAME, R.drawable.kids_professions_icon,
                    "Professions", "Find out what people do at work" } };

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.more_games );

        ViewGroup list = ( ViewGroup ) findViewById( R.id.root );
        for ( Object[] game : GAMES )
        {
            // A separator follows every item, including the last, so root's children alternate
            // item and separator. The test tells them apart because only items have click
            // listeners.
            list.addView( createItem( ( String ) game[0], ( Integer ) game[1], ( String ) game[2], ( String ) game[3] ) );
            // The height of 2 is in pixels, since LayoutParams sizes are not scaled by density.
            list.addView( new View( this, null, 0, R.style.MoreGamesItemSeparator ),
                    new LinearLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, 2 ) );
        }
    }

    /**
     * packageName is final because the anonymous click listener captures it.
     */
    private View createItem( final String packageName, int icon, String title, String description )
    {
        // A new LinearLayout is horizontal, so the icon sits left of the text column. Tests rely
        // on child 0 being the icon and child 1 the column whose first child is the title.
        LinearLayout item = new LinearLayout( this );
        ImageView iconView = new ImageView( this, null, 0, R.style.MoreGamesListItemIcon );
        iconView.setImageResource( icon );
        item.addView( iconView );

        LinearLayout texts = new LinearLayout( this );
        texts.setOrientation( LinearLayout.VERTICAL );
        TextView titleView = new TextView( this, null, 0, R.style.MoreGamesListItemTitle );
        titleView.setText( title );
        texts.addView( titleView );
        TextView descriptionView = new TextView( this, null, 0, R.style.MoreGamesListItemDescription );
        descriptionView.setText( description );
        texts.addView( descriptionView );
        item.addView( texts );

        // The listener holds this activity, so openStorePage runs with its context.
        item.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick( View v )
            {
                openStorePage( packageName );
            }
        } );
        return item;
    }
}
