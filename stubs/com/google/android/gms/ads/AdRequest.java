// Stand-in for the ads library's AdRequest (not served): an empty request object.
package com.google.android.gms.ads;

public class AdRequest {
}
