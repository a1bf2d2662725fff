/*
 * Empty marker interface whose implementing classes EcvCustomizer accepts as preference owners.
 */
package Customization;

/**
 * The implementing class's canonical name becomes its preference node path.
 */
public interface EcvCustomizable {}
