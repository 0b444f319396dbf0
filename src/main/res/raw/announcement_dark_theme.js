(function () {
  var s = document.createElement('style');
  s.textContent = 'html, body { background: #121212 !important; color: #E0E0E0 !important; } a { color: #66B3FF !important; }';
  (document.head || document.documentElement).appendChild(s);
})();
