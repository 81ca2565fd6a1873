package fr.nornetor.core.navigation

enum class RecalculationType {
    /**
     * Disables recalculation for off–route.
     */
    Disabled,
    /**
     * Recalculate from the off–route point.
     *
     * Use in association with a [RecalculationBehavior].
     */
    Geometry,
    /**
     * Recalculate from the last way point crossed.
     *
     * Use in association with a [RecalculationBehavior].
     */
    Waypoints;

    /**
     * Enum constants are single shared instances, so the behavior set here is seen by every holder
     * of this constant until it is set again.
     */
    var behavior = RecalculationBehavior.none

    /**
     * Returns the same constant, so a type and its behavior can be set in one expression.
     */
    fun withBehavior(behavior: RecalculationBehavior): RecalculationType {
        this.behavior = behavior
        return this
    }

}
