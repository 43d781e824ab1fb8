// Stand-in for Nativo's ad data (net.nativo.sdk, served by no registry reached here): only the type the
// section adapter callbacks name; no ad data is ever made.
package net.nativo.sdk.ntvcore;

public class NtvAdData {
    public enum NtvAdTemplateType {
        NATIVE, VIDEO, STANDARD_DISPLAY
    }
}
