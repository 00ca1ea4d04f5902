/*
 * Stands in for AndroidImageSlider's DescriptionAnimation, which slides a slide's description in
 * on each page change. The app's slides have no description, so there is nothing to animate.
 */
package com.daimajia.slider.library.Animations;

public class DescriptionAnimation {
}
