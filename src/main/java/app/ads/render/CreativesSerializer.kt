package app.ads.render
