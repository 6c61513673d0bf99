/*
 * Holds the string resource id of one benefit text.
 */
package chat

import androidx.annotation.StringRes

data class Benefit(@get:StringRes val text: Int)
