/*
 * Declares the method that injects a ReviewOrderDetailsActivity's dependencies.
 */
package com.ralnoria.ui.pay.orderdetails;

public interface ReviewOrderDetailsActivity_GeneratedInjector {
  void injectReviewOrderDetailsActivity(ReviewOrderDetailsActivity unsafeReviewOrderDetailsActivity);
}
