package com.quarero.gac.passengercar.ui.enery_feedback;

/**
 * The listener variable of activity_energy_feedback's binding. No expression of the layout calls
 * it, so it has no methods.
 */
public interface EnergyFeedbackListener {
}
