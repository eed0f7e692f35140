package com.ralnoria.checkout.payment.paypal

// Merchant name displayed at PayPal checkout
const val MerchantDisplayName = "Petal Lane"
