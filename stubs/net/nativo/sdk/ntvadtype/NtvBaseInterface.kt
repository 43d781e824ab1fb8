// Stand-in for Nativo's base ad view interface (net.nativo.sdk, served by no registry reached here).
package net.nativo.sdk.ntvadtype

interface NtvBaseInterface
