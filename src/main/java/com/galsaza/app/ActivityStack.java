package com.galsaza.app;

/** The activity stack under the name the main menu uses; all its methods are ActivityHelper's. */
public class ActivityStack extends ActivityHelper {
}
