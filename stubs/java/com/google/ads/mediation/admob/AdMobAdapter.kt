// Stand-in for the Google Mobile Ads SDK's AdMob adapter class (play-services-ads, not served
// here): only its class literal keys the network extras of a request.
package com.google.ads.mediation.admob

class AdMobAdapter
