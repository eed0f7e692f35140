package com.ralnoria.data.io.network
