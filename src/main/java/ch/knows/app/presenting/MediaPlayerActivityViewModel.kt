/*
 * Declares an empty ViewModel with no state or methods, obtained by MediaPlayerActivity.
 */
package ch.knows.app.presenting

import androidx.lifecycle.ViewModel

class MediaPlayerActivityViewModel : ViewModel()
