/* Minimal $ for the local page: $(fn) runs fn when the page is ready; $(selector) wraps the
   matching elements with text(value) and addClass(name). Not the jQuery library. */
(function (w, d) {
  function Q(nodes) { this.nodes = nodes; }
  Q.prototype.text = function (v) {
    if (v === undefined) return this.nodes.length ? this.nodes[0].textContent : '';
    this.nodes.forEach(function (n) { n.textContent = v; });
    return this;
  };
  Q.prototype.addClass = function (c) {
    this.nodes.forEach(function (n) { n.classList.add(c); });
    return this;
  };
  w.$ = function (a) {
    if (typeof a === 'function') {
      if (d.readyState !== 'loading') a(); else d.addEventListener('DOMContentLoaded', a);
      return;
    }
    return new Q(Array.prototype.slice.call(d.querySelectorAll(a)));
  };
})(window, document);
