/*
 * The order of the constants sets the ordinals matched against each entry's "platformType", so
 * reordering them changes which entry matches.
 */
package demo;

enum PlatformType {
    Platform233_233,
    Platform4399_233,
    Tta,
    Platform4399,
    PlatformMuyu_233,
    Muyu ,
}
