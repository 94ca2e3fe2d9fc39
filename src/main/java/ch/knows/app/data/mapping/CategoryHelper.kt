/*
 * Maps category icon name strings to drawable resource ids with a fixed, stateless lookup.
 * Matching is exact and case-sensitive, so "Bau" or null gives -1.
 */
package ch.knows.app.data.mapping

import ch.knows.app.R

/**
 * maps category icon names to drawable resource ids
 */
object CategoryHelper {

    /**
     * A null iconName matches no case and falls through to the else branch.
     */
    fun drawableIdForIcon(iconName: String?): Int {
        when (iconName) {

            "andere" -> return R.drawable.ic_cat_andere

            "bau" -> return R.drawable.ic_cat_bau

            "beauty" -> return R.drawable.ic_cat_beauty

            "betreuung" -> return R.drawable.ic_cat_betreuung

            "business" -> return R.drawable.ic_cat_business

            "events" -> return R.drawable.ic_cat_events

            "foto" -> return R.drawable.ic_cat_foto

            "it" -> return R.drawable.ic_cat_it

            "marketing" -> return R.drawable.ic_cat_marketing

            "nachhilfe" -> return R.drawable.ic_cat_nachhilfe

            "sport" -> return R.drawable.ic_cat_sport

            "umzug" -> return R.drawable.ic_cat_umzug

            "wohnen" -> return R.drawable.ic_cat_wohnen


            else -> {
                // An unknown name is not logged here, unlike in ActionHelper, so the -1 return is
                // the only sign of a miss.
                return -1
            }
        }
    }

}
