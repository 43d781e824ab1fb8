// Stand-in for Nativo's ad data (net.nativo.sdk, served by no registry reached here): only its template type.
package net.nativo.sdk.ntvcore

class NtvAdData {
    enum class NtvAdTemplateType { NATIVE, VIDEO, STANDARD_DISPLAY }
}
