package fr.nornetor.core.engine

/**
 * Share of the bounds width and height added on each side, so that what they hold does not touch
 * the screen edges.
 */
const val DISPLAY_MARGIN_RATIO = 0.1

/**
 * A copy of these bounds with a margin on each side, for showing them on the whole map.
 */
fun Bounds.expandToDisplay(): Bounds {
    val bounds = Bounds(this)
    bounds.expand(DISPLAY_MARGIN_RATIO)
    return bounds
}

/**
 * A copy of these bounds for showing them in the upper half of the map, above a slide-up panel:
 * the south edge moves down by the bounds height, then the margin is added. The receiver is not
 * changed.
 */
fun Bounds.expandToUpperScreen(): Bounds {
    val height = north - south
    val bounds = Bounds(west, east, north, south - height)
    bounds.expand(DISPLAY_MARGIN_RATIO)
    return bounds
}
