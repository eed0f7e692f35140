// Stand-in for the old Appboy names of the Braze content-card classes (com.appboy.models.cards), which no served
// Braze SDK has any more: they name the served com.braze.models.cards classes.
package com.appboy.models.cards

typealias Card = com.braze.models.cards.Card
typealias CaptionedImageCard = com.braze.models.cards.CaptionedImageCard
