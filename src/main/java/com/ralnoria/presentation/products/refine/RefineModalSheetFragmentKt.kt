package com.ralnoria.presentation.products.refine
