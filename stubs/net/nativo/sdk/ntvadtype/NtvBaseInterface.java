// Stand-in for Nativo's ad view marker type (net.nativo.sdk, served by no registry reached here): the type the
// app's Nativo rows implement. Nothing here places or shows an ad.
package net.nativo.sdk.ntvadtype;

public interface NtvBaseInterface {
}
