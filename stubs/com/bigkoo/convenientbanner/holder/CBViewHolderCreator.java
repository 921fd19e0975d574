// Stand-in for ConvenientBanner 2.0.x (com.bigkoo.convenientbanner), which no registry here serves: written from the app's callers.
package com.bigkoo.convenientbanner.holder;

/** Gives the banner a new holder for each page it makes. */
public interface CBViewHolderCreator<H extends Holder<?>> {
    H createHolder();
}
