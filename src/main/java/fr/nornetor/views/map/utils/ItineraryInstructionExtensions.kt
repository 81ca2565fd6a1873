/*
 * Derives a safety rating from an instruction's road type, and slices the section geometry into
 * the stretch leading up to an instruction and the stretch following it, both bounded by the
 * indexInGeometry of neighbouring instructions with endpoints included.
 */
package fr.nornetor.views.map.utils

import fr.nornetor.core.engine.GeoLineString
import fr.nornetor.core.itinerary.ItineraryInstruction

/**
 * Cyclability
 */

val ItineraryInstruction.cyclability: ItineraryInstructionCyclabibility
    get() {
        // Six road types (SHAREBUSWAY, PEDESTRIAN, LANE, FOOTWAY, CYCLEWAY, GREENWAY) map to
        // SUPER_SAFE; every other value, including unknown ones, falls to SAFE.
        return when (this.roadType) {
            "SHAREBUSWAY" -> ItineraryInstructionCyclabibility.SUPER_SAFE
            "ZONE30" -> ItineraryInstructionCyclabibility.SAFE
            "SERVICE" -> ItineraryInstructionCyclabibility.SAFE
            "PEDESTRIAN" -> ItineraryInstructionCyclabibility.SUPER_SAFE
            "RESIDENTIAL" -> ItineraryInstructionCyclabibility.SAFE
            "TERTIARY" -> ItineraryInstructionCyclabibility.SAFE
            "LIVINGSTREET" -> ItineraryInstructionCyclabibility.SAFE
            "LANE" -> ItineraryInstructionCyclabibility.SUPER_SAFE
            "NONE" -> ItineraryInstructionCyclabibility.SAFE
            "FOOTWAY" -> ItineraryInstructionCyclabibility.SUPER_SAFE
            "FERRY" -> ItineraryInstructionCyclabibility.SAFE
            "STEPS" -> ItineraryInstructionCyclabibility.SAFE
            "CYCLEWAY" -> ItineraryInstructionCyclabibility.SUPER_SAFE
            "PRIMARY" -> ItineraryInstructionCyclabibility.SAFE
            "OPPOSITE" -> ItineraryInstructionCyclabibility.SAFE
            "GREENWAY" -> ItineraryInstructionCyclabibility.SUPER_SAFE
            "SECONDARY" -> ItineraryInstructionCyclabibility.SAFE
            else -> ItineraryInstructionCyclabibility.SAFE
        }
    }

/**
 * Geometry
 */

fun ItineraryInstruction.getGeometryBeforeInstruction(instructions: List<ItineraryInstruction>): GeoLineString {
    val geometry = GeoLineString()
    val instructionIndex = this.indexInGeometry
    // The previous instruction is read from the passed list, so index must match positions in that
    // list; the first instruction starts at geometry point 0.
    val previousInstructionIndex = if (this.index > 0) {
        val previousInstruction = instructions[this.index - 1]
        previousInstruction.indexInGeometry
    } else {
        0
    }
    // The range is inclusive: previous at 3 and this at 7 yields points 3 through 7, five points,
    // and point 7 also starts this instruction's after slice.
    for (i in previousInstructionIndex..instructionIndex) {
        val coordinate = this.section.geometry[i]
        geometry.add(coordinate)
    }
    return geometry
}

val ItineraryInstruction.geometryAfterInstruction: GeoLineString
    get() {
        val geometry = GeoLineString()
        val instructionIndex = this.indexInGeometry
        // The last instruction of its section gets a one-point slice holding only its own
        // coordinate.
        val nextInstructionIndex = if (this.index < this.section.instructions.size - 1) {
            (this.section.instructions[this.index + 1] as ItineraryInstruction).indexInGeometry
        } else {
            instructionIndex
        }
        for (i in instructionIndex..nextInstructionIndex) {
            val coordinate = this.section.geometry[i]
            geometry.add(coordinate)
        }
        return geometry
    }
