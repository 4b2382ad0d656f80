/*
 * Stand-in for the native library interactive_liveness_fortified (the face liveness SDK's engine, a
 * face-verification service not to be had). LivenessLauncher only loads it; no class of the app
 * declares a native method of it, so it holds no function.
 */
