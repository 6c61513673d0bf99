package model

/** Another app offered in the drawer; url opens its store page. */
data class PromotedApp(
    val url: String,
    val iconUrl: String,
    val title: String,
    val description: String
)
